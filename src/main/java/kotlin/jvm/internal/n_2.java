/*
 * Checks at run time that an object is a Kotlin function of a given arity and throws a
 * ClassCastException when it is not. a is the checking cast: it lets null through, asks c whether
 * the object matches, and otherwise builds a message in f and throws it through g and e. b works
 * out the arity, first from FunctionBase and then from whichever FunctionN interface the object
 * implements.
 */
package kotlin.jvm.internal;

import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

public class n_2 {
    public static Object a(Object f, int arity) {
        // Null is returned as is, so only non-null mismatches fail; for a Function1 lambda checked
        // with arity 2, b gives 1, c fails, and the message ends with "cannot be cast to
        // kotlin.jvm.functions.Function2".
        if (f != null && !c(f, arity)) {
            f(f, "kotlin.jvm.functions.Function" + arity);
        }

        return f;
    }

    public static boolean c(Object f, int arity) {
        // The arity counts only for kotlin.Function instances.
        return f instanceof kotlin.Function && b(f) == arity;
    }

    public static int b(Object f) {
        // FunctionBase reports its own arity. Other types map by interface to 0 through 22, and anything
        // else gives -1.
        if (f instanceof FunctionBase) {
            // FunctionBase is tested first, so its own arity wins even when the object also
            // implements a FunctionN interface.
            return ((FunctionBase) f).getArity();
        } else if (f instanceof kotlin.jvm.functions.Function0) {
            return 0;
        } else if (f instanceof kotlin.jvm.functions.Function1) {
            return 1;
        } else if (f instanceof Function2) {
            return 2;
        } else if (f instanceof Function3) {
            return 3;
        } else if (f instanceof Function4) {
            return 4;
        } else if (f instanceof Function5) {
            return 5;
        } else if (f instanceof Function6) {
            return 6;
        } else if (f instanceof Function7) {
            return 7;
        } else if (f instanceof Function8) {
            return 8;
        } else if (f instanceof Function9) {
            return 9;
        } else if (f instanceof kotlin.jvm.functions.Function10) {
            return 10;
        } else if (f instanceof kotlin.jvm.functions.Function11) {
            return 11;
        } else if (f instanceof kotlin.jvm.functions.Function12) {
            return 12;
        } else if (f instanceof kotlin.jvm.functions.Function13) {
            return 13;
        } else if (f instanceof kotlin.jvm.functions.Function14) {
            return 14;
        } else if (f instanceof kotlin.jvm.functions.Function15) {
            return 15;
        } else if (f instanceof kotlin.jvm.functions.Function16) {
            return 16;
        } else if (f instanceof kotlin.jvm.functions.Function17) {
            return 17;
        } else if (f instanceof kotlin.jvm.functions.Function18) {
            return 18;
        } else if (f instanceof kotlin.jvm.functions.Function19) {
            return 19;
        } else if (f instanceof kotlin.jvm.functions.Function20) {
            return 20;
        } else if (f instanceof kotlin.jvm.functions.Function21) {
            return 21;
        } else {
            return f instanceof Function22 ? 22 : -1;
        }
    }

    private static <T extends Throwable> T d(T throwable) {
        // Passes this class's name to Intrinsics.sanitizeStackTrace and returns what it gives
        // back.
        return Intrinsics.sanitizeStackTrace(throwable, n_2.class.getName());
    }

    public static ClassCastException e(ClassCastException e) {
        // Declared to return ClassCastException but always throws, so callers can write "throw
        // e(...)" to satisfy the compiler, as g does.
        throw d(e);
    }

    public static void f(Object f, String expectedType) {
        // A null object is named "null" in the message instead of by its class.
        g((f == null ? "null" : f.getClass().getName()) + " cannot be cast to " + expectedType);
    }

    public static void g(String message) {
        throw e(new ClassCastException(message));
    }
}
