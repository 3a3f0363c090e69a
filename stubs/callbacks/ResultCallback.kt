// Plain stand-in for two unidentified library types (a result callback and its request) that the library copy DispatchWrapper names; reached by no app job.
package callbacks

interface ResultCallback

class CallbackRequest
