// Plain stand-in for Firestore's index protos (Index, Index.IndexField and its Order), as the library copy DispatchWrapper names them; reached by no app job.
package indexproto

enum class IndexOrder { ASCENDING }

interface IndexField {
    fun getFieldPath(): String

    fun getValueModeCase(): Enum<*>

    fun getOrder(): IndexOrder
}

interface Index {
    fun getFieldsList(): List<IndexField>
}
