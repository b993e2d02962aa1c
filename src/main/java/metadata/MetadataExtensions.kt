/*
 * Holds, in one object, a protobuf extension registry and the typed extensions for reading
 * annotations and compile-time constants out of Kotlin metadata messages. The class only stores
 * these values and does no work itself. Because it is open, a subclass can fix a particular set of
 * extensions.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Package
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Each extension is keyed by the message type it extends. The annotation extensions yield a
 * List<Annotation> for constructors, classes, functions, properties and their getters and setters,
 * enum entries, value parameters, types and type parameters. compileTimeValue yields a single
 * Annotation.Argument.Value for a Property. packageFqName is an Int-valued Package extension taken
 * without val, so it is not exposed as a property.
 */
open class MetadataExtensions(
    val extensionRegistry: ExtensionRegistryLite,
    packageFqName: GeneratedMessageLite.GeneratedExtension<Package, Int>,
    val constructorAnnotation: GeneratedMessageLite.GeneratedExtension<Constructor, List<Annotation>>,
    val classAnnotation: GeneratedMessageLite.GeneratedExtension<Class, List<Annotation>>,
    val functionAnnotation: GeneratedMessageLite.GeneratedExtension<Function, List<Annotation>>,
    val propertyAnnotation: GeneratedMessageLite.GeneratedExtension<Property, List<Annotation>>,
    val propertyGetterAnnotation: GeneratedMessageLite.GeneratedExtension<Property, List<Annotation>>,
    val propertySetterAnnotation: GeneratedMessageLite.GeneratedExtension<Property, List<Annotation>>,
    val enumEntryAnnotation: GeneratedMessageLite.GeneratedExtension<EnumEntry, List<Annotation>>,
    val compileTimeValue: GeneratedMessageLite.GeneratedExtension<Property, Annotation.Argument.Value>,
    val parameterAnnotation: GeneratedMessageLite.GeneratedExtension<ValueParameter, List<Annotation>>,
    val typeAnnotation: GeneratedMessageLite.GeneratedExtension<Type, List<Annotation>>,
    val typeParameterAnnotation: GeneratedMessageLite.GeneratedExtension<TypeParameter, List<Annotation>>
)
