/*
 * Holds a list of VectorFileDataDTO objects together with a two-dimensional array of aggregate
 * data. Both start null, and the setters store the references they are given.
 */
package pac1.Bean.IALParser;

import java.util.ArrayList;

public class ImportInstanceThreadList {

    ArrayList<VectorFileDataDTO> listInstanseVectorThread = null;
    double[][] arrAggregateData = null;

    public ArrayList<VectorFileDataDTO> getListInstanseVectorThread() {
        return listInstanseVectorThread;
    }

    public void setListInstanseVectorThread(ArrayList<VectorFileDataDTO> listInstanseVectorThread) {
        this.listInstanseVectorThread = listInstanseVectorThread;
    }

    public double[][] getArrAggregateData() {
        return arrAggregateData;
    }

    public void setArrAggregateData(double[][] arrAggregateData) {
        this.arrAggregateData = arrAggregateData;
    }
}
