// Plain stand-in for kotlin.jvm.internal.markers.KMappedMarker (minified H5.a_2), as the library copy app/progression names it; reached by no app job.
package H5

interface a_2 : kotlin.jvm.internal.markers.KMappedMarker
