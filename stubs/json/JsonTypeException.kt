// Stand-in name for com.google.gson.JsonIOException, as the library copy DispatchWrapper names it; reached by no app job.
package json

typealias JsonTypeException = com.google.gson.JsonIOException
