// Stand-in name for retrofit2.Converter, as the library copy DispatchWrapper names it; reached by no app job.
package converters

typealias Converter = retrofit2.Converter<Any?, Any?>
