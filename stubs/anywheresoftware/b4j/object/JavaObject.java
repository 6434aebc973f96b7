// Stand-in for the B4A JavaObject library: calls a public method of the wrapped object by name.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Runs the public method of that name whose parameters take the args. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] values = args == null ? new Object[0] : args;
        for (Method method : getObject().getClass().getMethods()) {
            if (method.getName().equals(name) && takes(method.getParameterTypes(), values))
                return method.invoke(getObject(), values);
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean takes(Class<?>[] types, Object[] values) {
        if (types.length != values.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (values[i] != null ? !type.isInstance(values[i]) : types[i].isPrimitive())
                return false;
        }
        return true;
    }

    private static Class<?> boxed(Class<?> primitive) {
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(primitive, 1), 0).getClass();
    }
}
