/*
 * Holds an operation's id, name and code. A new instance gets one-based defaults, so id 0 gives
 * "Name 1" and "Code 1", and Fill copies another instance's values into this one.
 */
package unnamed;

public class OperationClass
{
    public OperationClass(int theid)
    {
       id = theid;
       name = new String("Name "+(id+1));
       code = new String("Code "+(id+1));
       System.out.println("Allocate "+id+" Name "+name);
    }   

	public void Fill(OperationClass source)
	{
       id = source.id;
       name = new String(source.name);
       code = new String(source.code);
	}
    
   public String name;
   public String code;
   public int id;
}
