/*
 * One HTTP header as a name-value pair; a repeated name needs separate instances.
 */
package app.network.model

data class Header(val name: String, val value: String)
