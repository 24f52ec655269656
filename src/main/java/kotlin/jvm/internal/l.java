package kotlin.jvm.internal;

public class l {

    public a8.c_2 b(Class klass) {
        return new d_2(klass);
    }

    public a8.d_2 c(Class klass, String moduleName) {
        return new j_2(klass, moduleName);
    }

    public String k(Lambda lambda) {
        return j(lambda);
    }

    public String j(g_2 function) {
        // The class must implement at least one generic interface, or index 0 throws. Its first
        // interface is rendered as text.
        String s = function.getClass().getGenericInterfaces()[0].toString();
        // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>"; other text is returned
        // as is.
        return s.startsWith("kotlin.jvm.functions.") ? s.substring("kotlin.jvm.functions.".length()) : s;
    }

    public a8.e_2 a(FunctionReference f) {
        // Each reference method returns its argument unchanged.
        return f;
    }

    public a8.k_2 g(PropertyReference0 f) {
        return f;
    }

    public a8.l h(PropertyReference1 f) {
        return f;
    }

    public a8.m_2 i(PropertyReference2 f) {
        return f;
    }

    public a8.g_2 d(MutablePropertyReference0 f) {
        return f;
    }

    public a8.h_2 e(MutablePropertyReference1 f) {
        return f;
    }

    public a8.i_2 f(MutablePropertyReference2 f) {
        return f;
    }
}
