// Plain stand-in for play-services BaseGmsClient and TelemetryData, as the library copy DispatchWrapper names them; reached by no app job.
package gms

open class BaseGmsClient {
    open fun getService(): Any? = null
}

class TelemetryData
