// Plain stand-in for kotlinx.coroutines Job (minified O5.f0_2) and CancellableContinuation (O5.l_2), as the library copy app/state names them; reached by no app job.
package O5

interface f0_2

interface l_2
