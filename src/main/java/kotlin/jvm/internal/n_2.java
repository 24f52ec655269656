package kotlin.jvm.internal;

import x7.o_2;
import x7.p_2;
import x7.q_2;
import x7.r_2;
import x7.s_2;
import x7.t_2;
import x7.u_2;
import x7.v_2;
import x7.w_2;

public class n_2 {
    public static Object a(Object f, int arity) {
        // Null passes through unchecked. A non-null value must match the expected arity, or a
        // ClassCastException is thrown.
        if (f != null && !c(f, arity)) {
            f(f, "kotlin.jvm.functions.Function" + arity);
        }

        return f;
    }

    public static boolean c(Object f, int arity) {
        // The arity counts only for p7.a_2 instances.
        return f instanceof p7.a_2 && b(f) == arity;
    }

    public static int b(Object f) {
        // g_2 reports its own arity. Other types map by interface to 0 through 22, and anything
        // else gives -1.
        if (f instanceof g_2) {
            return ((g_2) f).getArity();
        } else if (f instanceof x7.a_2) {
            return 0;
        } else if (f instanceof x7.l) {
            return 1;
        } else if (f instanceof p_2) {
            return 2;
        } else if (f instanceof q_2) {
            return 3;
        } else if (f instanceof r_2) {
            return 4;
        } else if (f instanceof s_2) {
            return 5;
        } else if (f instanceof t_2) {
            return 6;
        } else if (f instanceof u_2) {
            return 7;
        } else if (f instanceof v_2) {
            return 8;
        } else if (f instanceof w_2) {
            return 9;
        } else if (f instanceof x7.b_2) {
            return 10;
        } else if (f instanceof x7.c_2) {
            return 11;
        } else if (f instanceof x7.d_2) {
            return 12;
        } else if (f instanceof x7.e_2) {
            return 13;
        } else if (f instanceof x7.f_2) {
            return 14;
        } else if (f instanceof x7.g_2) {
            return 15;
        } else if (f instanceof x7.h_2) {
            return 16;
        } else if (f instanceof x7.i_2) {
            return 17;
        } else if (f instanceof x7.j_2) {
            return 18;
        } else if (f instanceof x7.k_2) {
            return 19;
        } else if (f instanceof x7.m_2) {
            return 20;
        } else if (f instanceof x7.n_2) {
            return 21;
        } else {
            return f instanceof o_2 ? 22 : -1;
        }
    }

    private static <T extends Throwable> T d(T throwable) {
        return h_2.k(throwable, n_2.class.getName());
    }

    public static ClassCastException e(ClassCastException e) {
        // The return type is never used because this always throws. It lets callers write "throw
        // e(...)".
        throw d(e);
    }

    public static void f(Object f, String expectedType) {
        // For example, "java.lang.String cannot be cast to kotlin.jvm.functions.Function2".
        g((f == null ? "null" : f.getClass().getName()) + " cannot be cast to " + expectedType);
    }

    public static void g(String message) {
        throw e(new ClassCastException(message));
    }
}
