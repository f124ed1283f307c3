/*
 * Wraps one OperationStruct reference in a holder with no behaviour.
 */
package unnamed;

class WSTableLineStr
{
	OperationStruct ptr;
}
