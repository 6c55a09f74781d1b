/*
 * Captures a generic Java type in canonical form, together with its raw class and a cached hash.
 * Equality compares the canonical types, so tokens made from equal types match.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {

    public final Class<? super T> rawType;
    public final Type type;
    public final int typeHash;

    /**
     * Must be called through a subclass that gives the type argument, such as new
     * TypeToken<List<String>>(){}; it reads the first type argument of the direct generic
     * superclass. A subclass without one throws.
     */
    public TypeToken(){
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class)
            throw new RuntimeException("Missing type parameter.");
        this.type  = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // Computed once because the type is final; hashCode returns it.
        this.typeHash = type.hashCode();
    }

    /**
     * Creates a token for the given type; the type argument is not checked against it.
     */
    public TypeToken(Type type){
        Type ex = Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(ex);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o){
        boolean eq = (o instanceof TypeToken &&
                $Gson$Types.equals(this.type, ((TypeToken)o).type));
        return eq;
    }

    @Override
    public final int hashCode(){
        return this.typeHash;
    }

    @Override
    public final String toString(){
        return $Gson$Types.typeToString(this.type);
    }

}
