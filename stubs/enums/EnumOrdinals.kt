// Plain stand-in for R8's enum ordinal helper, as the library copy DispatchWrapper names it; reached by no app job.
package enums

object EnumOrdinals {
    fun ordinal(value: Enum<*>) = value.ordinal

    fun equal(value: Enum<*>, ordinal: Int) = value.ordinal == ordinal
}
