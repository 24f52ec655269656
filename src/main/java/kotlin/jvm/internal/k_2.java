package kotlin.jvm.internal;

public class k_2 {
    private static final l a;
    private static final a8.c_2[] b;

    static {
        // 优先使用 kotlin-reflect 中的实现，不可用时使用默认实现
        l result = null;

        // Uses the kotlin-reflect factory when that class can be loaded and cast. Any of the
        // caught failures leaves result null, and the plain l is used.
        try {
            result = (l) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }

        a = result == null ? new l() : result;
        // b is always an empty array and is never written after this point.
        b = new a8.c_2[0];
    }

    public static a8.c_2 b(Class jClass) {
        return a.b(jClass);
    }

    public static a8.d_2 c(Class jClass) {
        // Passes an empty module name.
        return a.c(jClass, "");
    }

    public static String k(Lambda lambda) {
        return a.k(lambda);
    }

    public static a8.e_2 a(FunctionReference f) {
        return a.a(f);
    }

    public static a8.k_2 g(PropertyReference0 f) {
        return a.g(f);
    }

    public static a8.l h(PropertyReference1 f) {
        return a.h(f);
    }

    public static a8.m_2 i(PropertyReference2 f) {
        return a.i(f);
    }

    public static a8.g_2 d(MutablePropertyReference0 f) {
        return a.d(f);
    }

    public static a8.h_2 e(MutablePropertyReference1 f) {
        return a.e(f);
    }

    public static a8.i_2 f(MutablePropertyReference2 f) {
        return a.f(f);
    }

    public static String j(g_2 functionBase) {
        return a.j(functionBase);
    }
}
