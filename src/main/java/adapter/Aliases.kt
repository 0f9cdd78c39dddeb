/*
 * Gives code in the adapter package a second name for the list UI's radio adapter.
 */
package adapter

typealias RadioAdapter = app.ui.list.RadioAdapter
