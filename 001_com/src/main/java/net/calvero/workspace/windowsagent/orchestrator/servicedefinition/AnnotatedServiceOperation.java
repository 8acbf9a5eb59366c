package net.calvero.workspace.windowsagent.orchestrator.servicedefinition;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.utils.OrchStringConverter;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation.Cmdlet;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation.Parameter;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation.ParameterMapping;

/**
 * Base class used for operation methods. Uses annotations to determine parsing
 * and likewise.
 *
 */
public abstract class AnnotatedServiceOperation {
	private String name = null;
	Cmdlet cmdlet = null;

	/**
	 * Creates a new operation, taking its name from the Cmdlet annotation.
	 *
	 */
	public AnnotatedServiceOperation() {

		Class<? extends AnnotatedServiceOperation> cls = this.getClass();

		if (cls.isAnnotationPresent(Cmdlet.class)) {
			cmdlet = cls.getAnnotation(Cmdlet.class);

			// Use OperationName parameter if defined. Otherwise default to
			// Verb+Noun.
			name = cmdlet.OperationName();

			// An empty OperationName means Verb and Noun are joined with no separator; without a
			// Cmdlet annotation the name stays null and registration rejects it.
			if (name == null || name.length() <= 0) {
				name = cmdlet.Verb() + cmdlet.Noun();
			}
		}
	}

	/**
	 * Extracts parameters from the message bag and attempts to parse them into
	 * the appropriate fields.
	 */
	public void configure(PropertyBag request) throws AnnotatedServiceException {
		// Validate parameters before mapping them.
		this.validateParams(request);

		// Map parameters as fields
		this.mapParameters(request);
	}

	public String getName() {
		return name;
	}

	/**
	 * Performs the work for this operation.
	 */
	public abstract void doWork(PropertyBag request, PropertyBag response)
			throws AnnotatedServiceException;

	/**
	 * Allows preprocessing on the parameters. Should throw an exception on
	 * parsing errors.
	 */
	public void validateParams(PropertyBag request)
			throws AnnotatedServiceException {

		// Check mandatory parameters
		this.checkMandatoryParams(request);
	}

	/**
	 * Walks the parameters declared by the cmdlet; no checks are performed on
	 * them yet.
	 */
	protected void checkMandatoryParams(PropertyBag request)
			throws AnnotatedServiceException {
		// Declared parameters are only iterated here; required parameters are enforced in
		// mapParameters through ParameterMapping.Required.
		if (cmdlet != null) {
			for (Parameter param : cmdlet.Params()) {

			}

		}
	}

	/**
	 * Extracts parameters from the message bag, translates the parameters to
	 * their corresponding fields.
	 */
	@SuppressWarnings("unchecked")
	protected void mapParameters(PropertyBag request)
			throws AnnotatedServiceException {

		// Get fields declared by this class.
		for (Field f : this.getClass().getDeclaredFields()) {

			// Only fields declared on the concrete class are mapped, so annotated fields inherited
			// from a superclass are ignored. Fields must be accessible, since setAccessible is
			// never called.
			if (f.isAnnotationPresent(ParameterMapping.class)) {
				ParameterMapping mapping = f.getAnnotation(ParameterMapping.class);

				String paramName = mapping.value();
				boolean required = mapping.Required();

				// If the request contains this parameter set it to the value in
				// the request.
				if (request.contains(paramName)) {
					try {
						// Map the parameter based on its type.
						if (f.getType() == Boolean.class) {
							// Field types must be the boxed or reference types listed here; a
							// primitive int or boolean field falls through to "Unexpected
							// parameter type".
							f.set(this, request.getBool(paramName, false));
						} else if (f.getType() == String.class) {
							f.set(this, request.get(paramName, null));
						} else if (f.getType() == Integer.class) {
							f.set(this, request.getInt(paramName, 0));
						} else if (f.getType() == List.class) {
							ParameterizedType listType;

							// Make sure the generic list type is defined.
							try {
								// A raw List field has a Class, not a ParameterizedType, as its
								// generic type, so the cast fails and is reported as
								// unparameterized.
								listType = (ParameterizedType) f.getGenericType();
							} catch (ClassCastException e) {
								throw new AnnotatedServiceException(
										"The list field is not parameterized.");
							}

							Type[] typeArguments = listType
									.getActualTypeArguments();

							// Attempt to parse depending on the type of objects
							// in the list
							if (typeArguments != null
									&& typeArguments.length > 0) {
								Type genericType = typeArguments[0];

								if (genericType == String.class) {
									f.set(this, request.getAll(paramName));
								} else if (genericType == PropertyBag.class) {
									f.set(this, request.getBags(paramName));
								} else {
									throw new AnnotatedServiceException("Unexpected List type: " + genericType.toString());
								}
							} else {
								throw new AnnotatedServiceException(
										"Undefined type for List parameter.");
							}
						} else if (f.getType() == Date.class) {
							f.set(this, OrchStringConverter.parseDate(request.get(paramName,
									null)));
						}
						else if (f.getType() == PropertyBag.class) {
							f.set(this, request.getBag(
									paramName));
						}  else {
							throw new AnnotatedServiceException(
									"Unexpected parameter type: "
											+ f.getType().getCanonicalName());
						}
					} catch (IllegalArgumentException e) {
						throw new AnnotatedServiceException(
								"Could not map parameter " + paramName
										+ ". " + e.getMessage(), e);
					} catch (IllegalAccessException e) {
						throw new AnnotatedServiceException(
								"Could not map parameter " + paramName
										+ ". " + e.getMessage(), e);
					} catch (OrchStringConverter.StringConverterException e) {
						throw new AnnotatedServiceException(
								"Could not map parameter " + paramName
										+ ". "
										+ "The parameter value was not in the expected Date format.",
								e);
					} catch (AnnotatedServiceException e) {
						// Rewrapping drops the cause and keeps only its message, adding the
						// parameter name in front.
						throw new AnnotatedServiceException(
								"Could not map parameter " + paramName + ". "
										+ e.getMessage());
					} catch (Exception e) {
						// The catch-all also covers the casts and parsing done by the PropertyBag
						// getters.
						throw new AnnotatedServiceException(
								"Could not map parameter " + paramName
										+ ". The value "
										+ "\""
										+ request.get(paramName,
										null)
										+ "\" may not have been parsable.", e);
					}
				} else {
					// If the field is required and not included
					if (required) {
						// Absent optional parameters leave the field at its initial value.
						throw new AnnotatedServiceException("Required parameter " + paramName + " not found in request.");
					}
				}
			}
		}
	}
}
