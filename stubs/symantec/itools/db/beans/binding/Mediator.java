// Stand-in for the Symantec dbAWARE mediator: hands a named data set to a bean through its set method.
package symantec.itools.db.beans.binding;

public class Mediator {

	protected Object output;
	protected String[] setMethods = {}, getMethods = {};
	protected String dataBinding;

	public void setOutput(Object output) {
		this.output = output;
	}

	public void setSetMethods(String[] setMethods) {
		this.setMethods = setMethods;
	}

	public void setGetMethods(String[] getMethods) {
		this.getMethods = getMethods;
	}

	public String getDataBinding() {
		return dataBinding;
	}

	/**
	 * "name@..." hands the data set of that name, when there is one, to the output's first set
	 * method; a failing call is printed.
	 */
	public void setDataBinding(String dataBinding) {
		this.dataBinding = dataBinding;
		String name = dataBinding.indexOf('@') < 0 ? dataBinding : dataBinding.substring(0, dataBinding.indexOf('@'));
		QueryNavigator source = QueryNavigator.forName(name);
		if (source == null || output == null || setMethods.length == 0) {
			return;
		}
		String method = setMethods[0].substring(0, setMethods[0].indexOf('('));
		try {
			output.getClass().getMethod(method, Object.class).invoke(output, source);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
}
