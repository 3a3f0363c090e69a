// Plain stand-in for the play-services telemetry logging client and its service proxy, as the library copy DispatchWrapper names them; reached by no app job.
package telemetry

open class TelemetryClient : gms.BaseGmsClient()

open class TelemetryService : com.google.android.gms.internal.base.zaa()
