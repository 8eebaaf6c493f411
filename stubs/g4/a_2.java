// Stand-in for Kotlin's read-only iterator marker (kotlin.jvm.internal.markers.KMappedMarker, g4.a_2).
package g4;

public interface a_2
{
}
