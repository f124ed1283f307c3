/*
 * Wraps a changeable string, tostr, which toString returns as is.
 */
package unnamed;

class MRAString
{
    String tostr=new String();
    public String toString()
    {
        return tostr;
    }
}
