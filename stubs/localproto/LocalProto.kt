// Plain stand-in for Firestore's local protos (MaybeDocument, WriteBatch, Target with its query parts), as the library copy DispatchWrapper names them; reached by no app job.
package localproto

import firestoreproto.Write

/**
 * One interface stands in for three proto messages, each of which has only some of these getters:
 * the no-document has a name and read time, the unknown document a name and version, and the
 * document a name, fields and update time.
 */
interface Doc {
    fun getName(): String

    fun getReadTime(): Any?

    fun getUpdateTime(): Any?

    fun getVersion(): Any?

    fun getFieldsMap(): Map<String, Any?>
}

interface MaybeDocument {
    fun getDocumentTypeCase(): Enum<*>

    fun getNoDocument(): Doc

    fun getDocument(): Doc

    fun getUnknownDocument(): Doc

    fun getHasCommittedMutations(): Boolean
}

interface ProtoTimestamp {
    fun getSeconds(): Long

    fun getNanos(): Int
}

interface WriteBatch {
    fun getBatchId(): Int

    fun getLocalWriteTime(): ProtoTimestamp

    fun getBaseWritesCount(): Int

    fun getBaseWrites(index: Int): Write

    fun getWritesCount(): Int

    fun getWrites(index: Int): Write
}

interface DocumentsTarget {
    fun getDocumentsCount(): Int

    fun getDocument(): String
}

interface Cursor {
    fun getValuesList(): List<Any?>

    fun getBefore(): Boolean
}

interface FieldReference {
    fun getFieldPath(): String
}

interface Order {
    fun getField(): FieldReference

    fun getDirection(): Enum<*>
}

interface Selector {
    fun getAllDescendants(): Boolean

    fun getCollectionId(): String
}

interface Int32Value {
    fun getValue(): Int
}

interface StructuredQuery {
    fun getFromCount(): Int
    fun getFrom(): Selector
    fun hasWhere(): Boolean
    fun getWhere(): Any?
    fun getOrderByCount(): Int
    fun getOrderBy(index: Int): Order
    fun hasLimit(): Boolean
    fun getLimit(): Int32Value
    fun hasStartAt(): Boolean
    fun getStartAt(): Cursor
    fun hasEndAt(): Boolean
    fun getEndAt(): Cursor
}

interface QueryTarget {
    fun getParent(): String

    fun getStructuredQuery(): StructuredQuery
}

interface StoredTarget {
    fun getTargetId(): Int
    fun getSnapshotVersion(): Any?
    fun getLastLimboFreeSnapshotVersion(): Any?
    fun getResumeToken(): Any?
    fun getLastListenSequenceNumber(): Long
    fun getTargetTypeCase(): Enum<*>
    fun getDocuments(): DocumentsTarget
    fun getQuery(): QueryTarget
}
