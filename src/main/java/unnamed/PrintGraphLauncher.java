package unnamed;

/**
 * Small class to print the graph, used in a thread as it might take some time
 * to be finished and we still want some control over the screen.
 */
class PrintGraphLauncher extends Thread {

  public MainProjectFrame owner;

  public PrintGraphLauncher(MainProjectFrame theowner) {
    owner = theowner;
    // The thread starts itself here, so constructing the object starts printing immediately.
    start();
  }

  public void run() {
    owner.PrintPrecedence();
  }

}
