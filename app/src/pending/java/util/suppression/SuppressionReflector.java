/*
 * Finds Throwable's public addSuppressed method that takes one Throwable, by reflection, once when
 * the class loads. The method is stored in a static field so callers can invoke it without
 * repeating the lookup.
 */
package util.suppression;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressionReflector {

   public static final Method addSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      Intrinsics.checkNotNull(methods);
      Method found = null;
      int length = methods.length;

      int index;
      for(index = 0; index < length; ++index) {
         Method method = methods[index];
         // Only a method with this name that has exactly one parameter, of type Throwable, is
         // accepted.
         if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
            Class[] parameterTypes = method.getParameterTypes();
            Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
            // Methods with any other number of parameters give null here and are skipped.
            Class parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
            if (Intrinsics.areEqual(parameterType, Throwable.class)) {
               found = method;
               // The first match wins; later methods are not examined.
               break;
            }
         }
      }

      // Left null when the runtime's Throwable has no matching method, so callers must check for
      // null before invoking it.
      addSuppressedMethod = found;

      // getSuppressed is searched for as well, but the result is not kept
      for(index = 0; index < methods.length && !Intrinsics.areEqual(methods[index].getName(), "getSuppressed"); ++index) {
      }

   }
}
