/*
 * Holds one instance record, with -1 and "NA" as field defaults that the constructor overwrites.
 */
package pac1.Bean;

class InstanceData {
    long id = -1, sid = -1, tid= -1, port = -1;
    String name = "NA", type = "NA";

    InstanceData(long id, long sid, long tid, String name, String type, long port){
        this.id = id;
        this.sid = sid;
        this.tid = tid;
        this.name = name;
        this.type = type;
        this.port = port;
    }
}
