// Plain stand-in for kotlinx.coroutines.channels ReceiveChannel (minified Q5.q_2) and ChannelIterator (Q5.b_2), as the library copy app/state names them; reached by no app job.
package Q5

interface q_2

interface b_2
