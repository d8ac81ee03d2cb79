/*
 * Serves fixed meeting time and date strings to remote RMI clients. main installs a security
 * manager, creates and exports a server object, and publishes it under a URL built from the local
 * host name, after which the getters answer remote calls.
 */
package server;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

    public class MeetingServer extends UnicastRemoteObject implements Meeting {

        /**
         * The UnicastRemoteObject constructor exports this object for remote calls and throws
         * RemoteException if that fails.
         */
        public MeetingServer() throws RemoteException {
            super();
        }

        @Override
        public String getMeetingTime() throws RemoteException {
            return "11 AM";
        }   
        @Override
        public String getMeetingDate() throws RemoteException{
            return "1/1/2006";
        }

        public static void main(String[] args) {

            try {

                // Create and set a SecurityManager
                System.out.println("Setting security manager");
                System.setSecurityManager(new RMISecurityManager());

                // Create a MeetingServer object
                System.out.println("Creating MeetingServer object" );
                MeetingServer ms = new MeetingServer();

                try {
                    // Bind the MeetingServer object into the RMI namespace
                    InetAddress me = InetAddress.getLocalHost();
                    String name = "rmi://" + me.getHostName() + "/Meeting";

                    System.out.println("Binding MeetingServer object into " + 
                        "namespace as " + name);

                    // rebind replaces any earlier binding under this name rather than failing, but
                    // needs a registry already running on that host.
                    Naming.rebind( name, ms );
                } catch (Exception e) {
                    // Unexport the object, whose listener would otherwise keep the process alive.
                    UnicastRemoteObject.unexportObject(ms, true);
                    throw e;
                }

                System.out.println("Ready for method requests");

            } catch (UnknownHostException e1) {
                // Each failure is only printed, and main then returns without the object being
                // bound.
                e1.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } 
        }
    }
