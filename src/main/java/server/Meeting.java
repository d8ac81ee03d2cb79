/*
 * The remote interface that MeetingServer exports: clients look it up in the RMI registry and
 * call the two getters for the meeting time and date.
 */
package server;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Meeting extends Remote {

    String getMeetingTime() throws RemoteException;

    String getMeetingDate() throws RemoteException;
}
