// Stand-in names for appcompat's MenuBuilder and MenuBuilder.Callback, as DispatchWrapper's bottom-nav role (and navigation.BottomNavigationListener) names them.
package menu

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder

typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
