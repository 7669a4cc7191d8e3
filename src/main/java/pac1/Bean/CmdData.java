package pac1.Bean;

/*Holds the execution data of a command*/
class CmdData
{
	private String cmdName = "";
	private double timeTaken = -1;	//Total time taken by command to complete
	private int result = 0;			//Command execution result
	private String threadName = "";	//ThreadName for which command is invoking
	
	//cmdName command name
	public CmdData(String cmdName)
	{
		this.cmdName = cmdName;
	}
	
	public String getCmdName()
	{
		return cmdName;
	}

	public String getThreadName()
	{
		return threadName;
	}

	public int getResult()
	{
		return result;
	}

	public double getTimeTaken()
	{
		return timeTaken;
	}

	public void setCmdName(String cmdName)
	{
		this.cmdName = cmdName;
	}

	public void setThreadName(String threadName)
	{
		this.threadName = threadName;
	}

	public void setTimeTaken(double timeTaken)
	{
		this.timeTaken = timeTaken;
	}

	public void setResult(int result)
	{
		this.result = result;
	}
	
}
