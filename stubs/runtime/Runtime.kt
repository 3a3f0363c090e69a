// Plain stand-in for an unidentified Dagger-built component and its dependency type, as the library copy DispatchWrapper names them; reached by no app job.
package runtime

interface RuntimeDependency

class RuntimeComponent(vararg parts: Any?)
