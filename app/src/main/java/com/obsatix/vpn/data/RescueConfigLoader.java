/*
 * Builds the EntryStore with a rescue entries document read from the app's rescue.json asset. The
 * asset is read fully as UTF-8, decoded with JsonConfig.json, and kept only when its signature is
 * non-blank and verifyEntries with the pinned keys succeeds. A failure at any step, whether the
 * asset is missing, unreadable, badly formed or fails verification, gives a store with a null
 * document rather than an exception.
 */
package com.obsatix.vpn.data;

import com.obsatix.vpn.ChameleonApp;

import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.Result.Failure;
import kotlin.ResultKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

public final class RescueConfigLoader {

   public static EntryStore load(ChameleonApp app, SecureIdentityStore securePrefs) {
      // Mode 2 with the unchecked constructor, so this store's envelope writes use the P2P-policy
      // keys.
      PreferenceWriter prefsWriter = new PreferenceWriter(securePrefs, 2, false);
      Json format = JsonConfig.json;
      OrchestratorPins pins = OrchestratorPins.DEFAULT;
      Intrinsics.checkNotNullParameter(pins, "pins");
      EntriesDocument rescue = null;
      Object text;
      try {
         InputStream stream = app.getAssets().open("rescue.json");
         Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
         Charset charset = Charsets.UTF_8;
         InputStreamReader streamReader = new InputStreamReader(stream, charset);
         Reader reader = new BufferedReader(streamReader, 8192);
         try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];
            // Copies chars until read returns -1 at end of stream, which loads the whole asset
            // into memory.
            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
               writer.write(buffer, 0, read);
            }
            text = writer.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
         } catch (Throwable e) {
            // Close the reader while keeping the original failure.
            kotlin.io.CloseableKt.closeFinally(reader, e);
            throw e;
         }
         // Closes the reader, and the asset stream under it, on success; an exception from close
         // is caught below like a read error.
         kotlin.io.CloseableKt.closeFinally(reader, null);
      } catch (Throwable e) {
         // Any error while opening, reading or closing leaves json null, so no rescue document is
         // used.
         text = ResultKt.createFailure(e);
      }
      String json = (String) (text instanceof Failure ? null : text);
      if (json != null) {
         Object decoded;
         try {
            decoded = (EntriesDocument) format.decodeFromString(EntriesDocument.Companion.serializer(), json);
         } catch (Throwable e) {
            decoded = ResultKt.createFailure(e);
         }
         EntriesDocument document = (EntriesDocument) (decoded instanceof Failure ? null : decoded);
         // A document whose signature is blank is never verified and never used as
         // rescue.
         if (document != null && !kotlin.text.StringsKt.isBlank(document.sig)) {
            Object verified;
            try {
               // The time given to verifyEntries is issuedAt + 1, taken from the document itself
               // rather than from the current clock.
               verified = pins.verifyEntries(document, document.issuedAt + 1L);
            } catch (Throwable e) {
               verified = ResultKt.createFailure(e);
            }
            // A thrown error and a null key both discard the document.
            if ((PinnedVerifyingKey) (verified instanceof Failure ? null : verified) != null) {
               rescue = document;
            }
         }
      }
      return new EntryStore(prefsWriter, rescue);
   }
}
