// Stands in for com.google.gson.Gson (minified X3.l_2).
package X3

typealias l_2 = com.google.gson.Gson
