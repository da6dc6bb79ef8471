/*
 * Reads three values from the secure preferences behind prefsWriter: a stored entries document,
 * the last stored invite and the last good entry selection. Each read treats a missing key, a
 * decoding error or a failed verification as "nothing" and returns an empty list or null instead
 * of throwing. Signature checks use OrchestratorPins.DEFAULT, fixed in the constructor, and take
 * the caller's now as the time.
 */
package com.obsatix.vpn.data;

import android.content.SharedPreferences;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class EntryStore {
   public static final RescueConfigLoader Companion = new RescueConfigLoader();
   public final PreferenceWriter prefsWriter;
   public final Json jsonFormat;
   /**
    * Rescue entries document, null when RescueConfigLoader.load found the asset missing or
    * unreadable, its JSON undecodable, its signature blank, or its verification failed.
    */
   public final EntriesDocument document;
   public final OrchestratorPins pins;

   public EntryStore(PreferenceWriter prefsWriter, EntriesDocument document) {
      OrchestratorPins pins = OrchestratorPins.DEFAULT;
      Intrinsics.checkNotNullParameter(pins, "pins");
      this.prefsWriter = prefsWriter;
      this.document = document;
      this.pins = pins;
      this.jsonFormat = JsonFormats.create(false, false);
   }

   /**
    * now is handed to verifyEntries with the decoded document, so the same stored document can
    * pass at one time and be rejected at another.
    */
   public final List getEntries(long now) {
      SharedPreferences prefs = this.prefsWriter.prefs.prefs;
      Object fallback = null;
      String stored = prefs.getString("entries_document_v1", null);
      EmptyList empty = EmptyList.INSTANCE;
      if (stored == null) {
         return empty;
      }
      Object decoded;
      try {
         decoded = (EntriesDocument) this.jsonFormat.decodeFromString(EntriesDocument.Companion.serializer(), stored);
      } catch (Throwable e) {
         decoded = ResultKt.createFailure(e);
      }
      // Decode errors are caught as a Result failure and mapped to null, so corrupt JSON gives an
      // empty list.
      EntriesDocument entries = (EntriesDocument) (decoded instanceof Failure ? null : decoded);
      if (entries == null) {
         return empty;
      }
      Object verified;
      try {
         verified = this.pins.verifyEntries(entries, now);
      } catch (Throwable e) {
         verified = ResultKt.createFailure(e);
      }
      // A thrown error and a null key from verifyEntries both reject the document.
      if ((PinnedVerifyingKey) (!(verified instanceof Failure) ? verified : fallback) == null) {
         return empty;
      }
      return entries.getHttpsUrls();
   }

   public final ArrayList getInviteUrls(long now) {
      SharedPreferences prefs = this.prefsWriter.prefs.prefs;
      Iterable landings = null;
      String stored = prefs.getString("last_invite_cham1_v1", null);
      OrchestratorPins pins = this.pins;
      Intrinsics.checkNotNullParameter(pins, "pins");
      Cham1Payload invite;
      if (stored != null) {
         Object parsed;
         try {
            parsed = Cham1Verifier.verifyAndDecode(stored, pins, now);
         } catch (Throwable e) {
            parsed = ResultKt.createFailure(e);
         }
         invite = (Cham1Payload) (parsed instanceof Failure ? null : parsed);
      } else {
         invite = null;
      }
      if (invite != null) {
         landings = invite.h;
      }
      // A missing key, a failed verification or an absent landing list all lead to an empty
      // result.
      if (landings == null) {
         landings = EmptyList.INSTANCE;
      }
      ArrayList urls = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(landings, 10));
      for (Cham1Landing landing : (Iterable<Cham1Landing>) landings) {
         urls.add(landing.url);
      }
      ArrayList httpsUrls = new ArrayList<>();
      for (Object url : urls) {
         if (kotlin.text.StringsKt.startsWith((String) url, "https://", false)) {
            httpsUrls.add(url);
         }
      }
      return httpsUrls;
   }

   /**
    * Returns null when nothing is stored, the JSON fails to decode, or the url is null or blank.
    */
   public final String getLastGoodEntry() {
      SharedPreferences prefs = this.prefsWriter.prefs.prefs;
      String result = null;
      String stored = prefs.getString("last_good_entry_v1", null);
      if (stored == null) {
         return null;
      }
      Object decoded;
      try {
         decoded = (EntrySelection) this.jsonFormat.decodeFromString(EntrySelection.Companion.serializer(), stored);
      } catch (Throwable e) {
         decoded = ResultKt.createFailure(e);
      }
      EntrySelection selection = (EntrySelection) (decoded instanceof Failure ? null : decoded);
      if (selection != null) {
         String url = selection.url;
         if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
            result = url;
         }
      }
      return result;
   }
}
