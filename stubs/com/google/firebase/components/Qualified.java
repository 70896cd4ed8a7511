// Stand-in for Firebase components (com.google.firebase.components.Qualified): a service kind, told apart by an optional qualifier annotation; used as a lookup key.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

public final class Qualified<T> {
    private @interface Unqualified {
    }

    private final Class<? extends Annotation> qualifier;
    private final Class<T> qualifiedClass;

    public Qualified(Class<? extends Annotation> qualifier, Class<T> qualifiedClass) {
        this.qualifier = qualifier;
        this.qualifiedClass = qualifiedClass;
    }

    public static <T> Qualified<T> unqualified(Class<T> anInterface) {
        return new Qualified<>(Unqualified.class, anInterface);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Qualified)) {
            return false;
        }
        Qualified<?> other = (Qualified<?>) o;
        return qualifiedClass.equals(other.qualifiedClass) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return 31 * qualifier.hashCode() + qualifiedClass.hashCode();
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? qualifiedClass.getName() : "@" + qualifier.getName() + " " + qualifiedClass.getName();
    }
}
