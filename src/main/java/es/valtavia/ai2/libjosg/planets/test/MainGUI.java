/*
 * Entry point that builds the single-planet test window and shows it.
 */
package es.valtavia.ai2.libjosg.planets.test;

public class MainGUI {

  public static void main(String[] args) {
  	new GUI().setVisible(true);
  }
  
}
