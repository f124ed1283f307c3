/*
 * Runs one MainProjectFrame creation action on its own thread, picked by a state code: 0 creates
 * an empty project, and 1 to 3 load outptr with modes 0, 1 and 3; any other state does nothing.
 */
package unnamed;

public class MainProjectLauncher extends Thread {
    private MainProjectFrame owner;
    private int state;
    private String outptr;

    public MainProjectLauncher(MainProjectFrame theowner, int thestate, String outp) {
        this.owner = theowner;
        this.state = thestate;
        this.outptr = outp;
        // Started last, so run() sees every field already set.
        this.start();
    }

    public void run() {
        switch (state) {
            case 0:
                owner.CreateNewProject();
                break;
            case 1:
                owner.CreateNewProjectAndLoad(outptr, 0);
                break;
            case 2:
                owner.CreateNewProjectAndLoad(outptr, 1);
                break;
            case 3:
                owner.CreateNewProjectAndLoad(outptr, 3);
                break;
        }
    }
}
