// Stands in for the shrunk Function1 type of an edit-command callback: the command is handed on.
package A

typealias E_2 = Function1<Any?, Any?>
