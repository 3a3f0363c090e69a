// Stands in for the registry Function of Fragment.registerForActivityResult (a lambda group,
// kind 3): the public registerForActivityResult finds the registry itself, so
// this only carries its fragment.
package fragment

class ActivityResultRegistryProvider(val fragment: Any, val kind: Int)
