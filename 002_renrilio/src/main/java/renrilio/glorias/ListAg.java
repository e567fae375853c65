/*
 * A List named ListAg that can be built from one string or filled from an array of strings.
 */
package renrilio.glorias;

import renrilio.glider.List;

public class ListAg extends List
{

	public ListAg() 
	{
		super("ListAg");
	}

	public ListAg(String s) {
		this();
		this.add(s);
	}

	public void add( String[] m )
	{
		for(String s: m)
			add(s);
	}

}
