/*
 * Holds up to 100 goal heads in activation order in a fixed array: activateGoal appends at
 * lastOne, getForExecution removes any index and closes the gap, and intention rises and falls
 * with lastOne.
 */
package renrilio.glorias;

/**
 * Keeps the heads of the activated goals as strings.
 */
public class Goals {

    public String[] allGoals;
    public int intention;
    int lastOne = 0;

    public Goals()
    {
        allGoals = new String[100];
        intention = 0;
    }

    public void activateGoal(Goal g)
    {
        if(lastOne<100)
        {
            allGoals[lastOne] = g.head;
            lastOne++;
            intention++;
        }
        else System.out.println(" Me atapuse tratando de activar " + g);
    }

    public String getForExecution(int n)
    {
        String rgoal = allGoals[n];
        // With three heads and n = 0, heads 1 and 2 move to slots 0 and 1, and slot 2 is cleared
        // below.
        for(int i =n; i<lastOne-1;i++)
          allGoals[ i ] =  allGoals[ i+1 ];
        if( lastOne > 0 ) {
            lastOne--;
            intention--;
        }
        allGoals[lastOne] = null;
        return rgoal;
    }

    public boolean isEmpty() {
        return (lastOne == 0);
    }
}
