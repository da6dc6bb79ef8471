/*
 * Keeps a static table of named elliptic curves with three lookups: normalized name to curve id,
 * id to the name as registered, and id to its parameter holder. Three curves are registered when
 * the class loads.
 */
package crypto.curves;

import Y2.p_2;

import crypto.curves.b_2;

import j3.i_2;

import java.math.BigInteger;
import java.util.Hashtable;

public abstract class NamedCurveTable {

   public static final Hashtable curvesByName = new Hashtable();
   public static final Hashtable domainsByCurve = new Hashtable();
   public static final Hashtable namesByCurve = new Hashtable();

   static {
      Z2.a sm2Holder = new Z2.a(8);
      // Both wapi names share this one holder instance, while sm2 gets its own.
      Z2.a wapiHolder = new Z2.a(9);
      register("wapip192v1", b_2.b, wapiHolder);
      register("wapi192v1", b_2.c, wapiHolder);
      register("sm2p256v1", b_2.a, sm2Holder);
   }

   /**
    * A signum of 1 makes the result non-negative even when the first byte has its high bit set.
    */
   public static BigInteger fromHex(String hex) {
      return new BigInteger(1, D3.b_2.c(hex));
   }

   public static void register(String name, p_2 oid, i_2 holder) {
      // Only the name-to-id map uses the converted key; namesByCurve stores the name as given.
      String key = C3.i_2.c(name);
      curvesByName.put(key, oid);
      namesByCurve.put(oid, name);
      domainsByCurve.put(oid, holder);
   }
}
