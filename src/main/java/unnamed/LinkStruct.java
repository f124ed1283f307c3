/*
 * Plain data record for a link: identity, display name and colour, flags, and two position
 * strings.
 */
package unnamed;

public class LinkStruct
{   public int ID;
    public String name;
    public java.awt.Color color;
    public boolean fix;
    public int type;
    public int station;
    public boolean movable;
    public String positionleft;
    public String positionright;

    public LinkStruct()
    {
        // A new link starts with three '*' entries on the left and one on the right, each ended by
        // ';'.
        positionleft=new String("*;*;*;");
        positionright=new String("*;");
    }

    /**
     * Copies each field into a new object. name and color must be non-null, while a null position
     * becomes an empty string.
     */
    public LinkStruct(LinkStruct source)
    {
        ID=source.ID;
        name=new String(source.name);
        color=new java.awt.Color(source.color.getRGB());
        fix=source.fix;
        type=source.type;
        station=source.station;
        movable=source.movable;
        if(source.positionleft!=null) positionleft=new String(source.positionleft);
        else positionleft=new String("");
        if(source.positionright!=null) positionright=new String(source.positionright);
        else positionright=new String("");
    }
}
