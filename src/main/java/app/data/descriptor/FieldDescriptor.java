/*
 * Holds a field name with a map of properties keyed by class, and gives value equality over both
 * parts, so two descriptors with equal names and equal maps can stand in for each other as map
 * keys or set members.
 */
package app.data.descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name and its properties, keyed by type.
 */
public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    // The map is kept as passed, not copied, so later changes made through the caller's reference
    // show up here and change equals and hashCode.
    this.properties = properties;
  }

  public static FieldDescriptor of(String fieldName) {
    return new FieldDescriptor(fieldName, Collections.emptyMap());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) return false;

    FieldDescriptor that = (FieldDescriptor) o;
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + '}';
  }
}
