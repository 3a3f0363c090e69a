// Plain stand-in for javax.inject.Provider as a Dagger graph holds it, as the library copy DispatchWrapper names it; reached by no app job.
package providers

interface ValueProvider
