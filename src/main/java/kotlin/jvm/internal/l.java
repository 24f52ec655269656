/*
 * Acts as the default reflection factory: classes and packages are wrapped in ClassReference and
 * PackageReference, lambdas and functions are rendered as text from their first generic interface,
 * and function and property references are returned as the same object.
 */
package kotlin.jvm.internal;

public class l {

    public kotlin.reflect.KClass b(Class klass) {
        return new ClassReference(klass);
    }

    public kotlin.reflect.KDeclarationContainer c(Class klass, String moduleName) {
        return new PackageReference(klass, moduleName);
    }

    public String k(Lambda lambda) {
        return j(lambda);
    }

    public String j(FunctionBase function) {
        // The "kotlin.jvm.functions." prefix is stripped, so a lambda whose class first lists
        // Function1<java.lang.String, java.lang.Integer> yields "Function1<java.lang.String,
        // java.lang.Integer>"; other names are returned whole.
        String s = function.getClass().getGenericInterfaces()[0].toString();
        return s.startsWith("kotlin.jvm.functions.") ? s.substring("kotlin.jvm.functions.".length()) : s;
    }

    public kotlin.reflect.KFunction a(FunctionReference f) {
        return f;
    }

    public kotlin.reflect.KProperty0 g(PropertyReference0 f) {
        return f;
    }

    public kotlin.reflect.KProperty1 h(PropertyReference1 f) {
        return f;
    }

    public kotlin.reflect.KProperty2 i(PropertyReference2 f) {
        return f;
    }

    public kotlin.reflect.KMutableProperty0 d(MutablePropertyReference0 f) {
        return f;
    }

    public kotlin.reflect.KMutableProperty1 e(MutablePropertyReference1 f) {
        return f;
    }

    public kotlin.reflect.KMutableProperty2 f(MutablePropertyReference2 f) {
        return f;
    }
}
