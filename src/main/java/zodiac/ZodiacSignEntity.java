/*
 * Immutable value that holds a sign id and a non-null description; equality, hash and text are all
 * built from both fields.
 */
package zodiac;

import kotlin.jvm.internal.Intrinsics;

public final class ZodiacSignEntity {
    public final long id;
    public final String description;

    /**
     * Kotlin default-argument constructor: mask 1 stores id 1 whatever id is passed, mask 0 keeps
     * the given id, and the other mask bits are ignored.
     */
    public ZodiacSignEntity(long id, String description, int mask) {
        Intrinsics.checkNotNullParameter(description, "description");
        // Bit 0 of the mask means no id was given, so the default one is used.
        long resolvedId = (mask & 1) != 0 ? 1L : id;
        this.id = resolvedId;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZodiacSignEntity)) {
            return false;
        }
        ZodiacSignEntity o = (ZodiacSignEntity) other;
        if (this.id != o.id) {
            return false;
        }
        return Intrinsics.areEqual(this.description, o.description);
    }

    @Override
    public int hashCode() {
        // Example: id 5 with description "a" gives 5 * 31 + 97 = 252.
        return (Long.hashCode(this.id) * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        return "ZodiacSignEntity(id=" + this.id + ", description=" + this.description + ")";
    }

    /**
     * Plain constructor that stores the given id directly, with no mask default.
     */
    public ZodiacSignEntity(long id, String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.description = description;
    }
}
