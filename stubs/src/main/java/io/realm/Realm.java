/*
 * Stand-in for Realm's io.realm.Realm (its native database has no JVM build): an in-memory object
 * store that lives as long as the process. Objects read from it are the stored instances, so a
 * change made to them is seen by every later read; an insert with a primary key that is already
 * stored copies the new values into the stored object.
 */
package io.realm;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Map<String, Realm> OPEN = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> store = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    /** The same store for the same configuration name, for the life of the process. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = OPEN.get(configuration.name);
        if (realm == null) {
            realm = new Realm();
            OPEN.put(configuration.name, realm);
        }
        return realm;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<RealmObject> rows = store.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(clazz, rows);
        }
        return (List<E>) rows;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public void insert(RealmObject object) {
        insertOrUpdate(object);
    }

    public void insertOrUpdate(RealmObject object) {
        @SuppressWarnings("unchecked")
        List<RealmObject> rows = rows((Class<RealmObject>) object.getClass());
        synchronized (rows) {
            if (rows.contains(object)) {
                return;
            }
            Field key = primaryKeyField(object.getClass());
            RealmObject stored = key == null ? null : find(rows, key, get(key, object));
            if (stored == null) {
                stored = newInstance(object.getClass());
                rows.add(stored);
            }
            for (Field field : fields(object.getClass())) {
                try {
                    field.set(stored, field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        where(clazz).findAll().deleteAllFromRealm();
    }

    /**
     * Creates the object, or updates the stored one with the same primary key, from the JSON
     * object's keys, which name the stored fields; keys that name no field are skipped.
     */
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        JSONObject values = JSON.parseObject(json);
        List<E> rows = rows(clazz);
        synchronized (rows) {
            Field key = primaryKeyField(clazz);
            E object = key == null ? null
                    : find(rows, key, convert(values.get(key.getName()), key.getGenericType()));
            if (object == null) {
                object = newInstance(clazz);
                rows.add(object);
            }
            for (Field field : fields(clazz)) {
                Object value = values.get(field.getName());
                if (!values.containsKey(field.getName())
                        || (value == null && field.getType().isPrimitive())) {
                    continue;
                }
                set(object, field, convert(value, field.getGenericType()));
            }
            return object;
        }
    }

    /** Writes through the bean's realmSet$ method when it has one, else into the field. */
    private static void set(Object object, Field field, Object value) {
        try {
            Method setter = object.getClass().getMethod("realmSet$" + field.getName(), field.getType());
            setter.invoke(object, value);
        } catch (NoSuchMethodException e) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e1) {
                throw new IllegalStateException(e1);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convert(Object value, Type type) {
        if (value instanceof JSONArray && type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == RealmList.class) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            RealmList<Object> list = new RealmList<>();
            for (Object element : (JSONArray) value) {
                list.add(TypeUtils.cast(element, item, ParserConfig.getGlobalInstance()));
            }
            return list;
        }
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }

    /** The stored row whose primary key field holds this value, or null. */
    private static <E> E find(List<E> rows, Field key, Object value) {
        for (E row : rows) {
            if (Objects.equals(get(key, row), value)) {
                return row;
            }
        }
        return null;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The stored fields: every instance field from the class up to RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
