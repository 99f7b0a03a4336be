// Stand-in for Firebase's CustomClassMapper (shared by the Firestore and Realtime Database stand-ins): beans <-> plain maps/lists, whole numbers as Long, fractional as Double.
package com.google.firebase.firestore.util;

import android.util.Log;

import com.google.firebase.firestore.FieldValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CustomClassMapper {
    private static final Map<Class<?>, BeanMapper> MAPPERS = new ConcurrentHashMap<>();

    private CustomClassMapper() {
    }

    /** Converts a bean, map, list or simple value into a fresh tree of plain values. */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof FieldValue) {
            return o;
        }
        if (o instanceof Integer || o instanceof Long) {
            return ((Number) o).longValue();
        }
        if (o instanceof Double || o instanceof Float) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Number || o instanceof Character) {
            throw new IllegalArgumentException("Values of type " + o.getClass().getSimpleName()
                    + " are not supported, please use an int, long, float, double or String");
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), convertToPlainJavaTypes(e.getValue()));
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) o) {
                out.add(convertToPlainJavaTypes(e));
            }
            return out;
        }
        if (o instanceof Collection || o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing " + o.getClass().getSimpleName()
                    + " is not supported, please use Lists instead");
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        // Anything not handled above is treated as a bean, including java.util.Date; the Firebase
        // mapper instead stores Date and Timestamp as timestamps and keeps GeoPoint, Blob and
        // DocumentReference as their own types.
        return mapper(o.getClass()).serialize(o);
    }

    /** Converts plain values (as stored) into an instance of the given class. */
    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object o, Class<T> clazz) {
        return (T) deserialize(o, clazz);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object deserialize(Object o, Type type) {
        if (o == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw)) {
                if (!(o instanceof List)) {
                    throw fail(o, raw);
                }
                List<Object> out = new ArrayList<>();
                for (Object e : (List<?>) o) {
                    out.add(deserialize(e, p.getActualTypeArguments()[0]));
                }
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(o instanceof Map)) {
                    throw fail(o, raw);
                }
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    out.put((String) e.getKey(), deserialize(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            type = raw;
        }
        if (!(type instanceof Class)) {
            throw new IllegalArgumentException("Type not supported: " + type);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return o;
        }
        if (c == String.class || c == Boolean.class || c == boolean.class) {
            if (c == String.class ? o instanceof String : o instanceof Boolean) {
                return o;
            }
            throw fail(o, c);
        }
        if (c == Integer.class || c == int.class) {
            return (int) whole(o, Integer.MIN_VALUE, Integer.MAX_VALUE, c);
        }
        if (c == Long.class || c == long.class) {
            return whole(o, Long.MIN_VALUE, Long.MAX_VALUE, c);
        }
        if (c == Double.class || c == double.class || c == Float.class || c == float.class) {
            if (!(o instanceof Number)) {
                throw fail(o, c);
            }
            double d = ((Number) o).doubleValue();
            return c == Double.class || c == double.class ? (Object) d : (Object) (float) d;
        }
        if (c.isEnum()) {
            if (!(o instanceof String)) {
                throw fail(o, c);
            }
            return Enum.valueOf((Class<Enum>) c, (String) o);
        }
        if ((List.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)) && c.isInstance(o)) {
            return o;
        }
        if (!(o instanceof Map) || c.isArray() || c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            throw fail(o, c);
        }
        return mapper(c).deserialize((Map<String, Object>) o);
    }

    private static long whole(Object o, long min, long max, Class<?> c) {
        if (o instanceof Long || o instanceof Integer) {
            long l = ((Number) o).longValue();
            if (l >= min && l <= max) {
                return l;
            }
        } else if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            if (d >= min && d <= max) {
                return (long) d;
            }
        } else {
            throw fail(o, c);
        }
        throw new IllegalArgumentException("Numeric value out of range for " + c.getSimpleName() + ": " + o);
    }

    private static RuntimeException fail(Object o, Class<?> c) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + o.getClass().getName() + " to " + c.getSimpleName());
    }

    private static BeanMapper mapper(Class<?> c) {
        BeanMapper m = MAPPERS.get(c);
        if (m == null) {
            m = new BeanMapper(c);
            MAPPERS.put(c, m);
        }
        return m;
    }

    /** Properties of a bean: public getters and public fields; setters and fields (any visibility) to fill them. */
    private static final class BeanMapper {
        private final Class<?> clazz;
        private final Map<String, Method> getters = new LinkedHashMap<>();
        private final Map<String, Method> setters = new HashMap<>();
        private final Map<String, Field> fields = new HashMap<>();
        private final List<String> properties = new ArrayList<>();

        BeanMapper(Class<?> clazz) {
            this.clazz = clazz;
            for (Method m : clazz.getMethods()) {
                if (accessor(m, "get", "is") && m.getParameterTypes().length == 0 && m.getReturnType() != void.class) {
                    String name = propertyName(m.getName());
                    m.setAccessible(true);
                    getters.put(name, m);
                    addProperty(name);
                }
            }
            for (Field f : clazz.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    addProperty(f.getName());
                }
            }
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (accessor(m, "set") && m.getParameterTypes().length == 1 && m.getReturnType() == void.class) {
                        String name = propertyName(m.getName());
                        if (properties.contains(name) && !setters.containsKey(name)) {
                            m.setAccessible(true);
                            setters.put(name, m);
                        }
                    }
                }
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && properties.contains(f.getName())
                            && !fields.containsKey(f.getName())) {
                        f.setAccessible(true);
                        fields.put(f.getName(), f);
                    }
                }
            }
            if (properties.isEmpty()) {
                throw new RuntimeException("No properties to serialize found on class " + clazz.getName());
            }
        }

        private void addProperty(String name) {
            if (!properties.contains(name)) {
                properties.add(name);
            }
        }

        private static boolean accessor(Method m, String... prefixes) {
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class || m.isBridge()
                    || m.isSynthetic()) {
                return false;
            }
            for (String prefix : prefixes) {
                if (m.getName().startsWith(prefix) && m.getName().length() > prefix.length()) {
                    return true;
                }
            }
            return false;
        }

        /** getCash_flow -> cash_flow, getProductName -> productName, getURL -> url, isPaid -> paid. */
        private static String propertyName(String methodName) {
            char[] chars = methodName.substring(methodName.startsWith("is") ? 2 : 3).toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }

        Map<String, Object> serialize(Object bean) {
            Map<String, Object> out = new LinkedHashMap<>();
            try {
                for (String name : properties) {
                    Method getter = getters.get(name);
                    Object value = getter != null ? getter.invoke(bean) : fields.get(name).get(bean);
                    out.put(name, convertToPlainJavaTypes(value));
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Could not serialize " + clazz.getName(), e);
            }
            return out;
        }

        Object deserialize(Map<String, Object> values) {
            try {
                Constructor<?> ctor = clazz.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object bean = ctor.newInstance();
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    Method setter = setters.get(e.getKey());
                    Field field = fields.get(e.getKey());
                    if (setter != null) {
                        setter.invoke(bean, CustomClassMapper.deserialize(e.getValue(), setter.getGenericParameterTypes()[0]));
                    } else if (field != null) {
                        field.set(bean, CustomClassMapper.deserialize(e.getValue(), field.getGenericType()));
                    } else {
                        // Unknown keys are only logged here, whatever annotations the class
                        // carries; the Firebase mapper skips this warning under
                        // @IgnoreExtraProperties and throws under @ThrowOnExtraProperties.
                        Log.w("CustomClassMapper", "No setter/field for " + e.getKey() + " found on class " + clazz.getName());
                    }
                }
                return bean;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Class " + clazz.getName() + " does not define a no-argument constructor.");
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                throw new RuntimeException("Could not deserialize object to " + clazz.getName(), e);
            }
        }
    }
}
