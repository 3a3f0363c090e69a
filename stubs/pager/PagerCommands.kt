// Plain stand-in for ViewPager2's PageAwareAccessibilityProvider, as the library copy DispatchWrapper names it; reached by no app job.
package pager

class PagerCommands(val viewPager: Any)
