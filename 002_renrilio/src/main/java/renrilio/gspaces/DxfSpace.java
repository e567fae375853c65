/*
 * Holds a named space's color, position and wall and door lists, and gives its name with the first
 * letter capitalized or in lowercase.
 */
package renrilio.gspaces;

import renrilio.glider.List;

class DxfSpace {
    int color = -1;
    String name = "";
    List lstWalls=new List();
    List lstDoors=new List();
    double x, y;

    /**
     * Example: a name of "hall" gives "Hall" here and "hall" from getObjectName.
     */
    String getClassName(){
        return name.substring(0,1).toUpperCase()+name.substring(1);
    }
    String getObjectName(){
        return name.substring(0,1).toLowerCase()+name.substring(1);
    }
    @Override
    public String toString(){
        return name+"("+x+":"+y+") "+color;
    }
}
